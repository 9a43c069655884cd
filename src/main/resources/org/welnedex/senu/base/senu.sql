CREATE TABLE IF NOT EXISTS usuario (
	usuario VARCHAR(50) PRIMARY KEY,
	clave VARCHAR(50) NOT NULL,
	permisoFacturar BOOLEAN DEFAULT FALSE NOT NULL,
	permisoAnular BOOLEAN DEFAULT FALSE NOT NULL,
	permisoAbonar BOOLEAN DEFAULT FALSE NOT NULL,
	permisoVerFacturas BOOLEAN DEFAULT FALSE NOT NULL,
	permisoVerContabilidad BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarPrecios BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarEgresos BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarNotas BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarUsuarios BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarConfiguracionGrafica BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarConfiguracionImpr BOOLEAN DEFAULT FALSE NOT NULL,
	permisoEditarClientes BOOLEAN DEFAULT FALSE NOT NULL
);

-- Primer usuario, con todos los permisos, solo en una base nueva.
INSERT INTO usuario SELECT 'admin', 'admin', TRUE, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE, TRUE,
	TRUE, TRUE, TRUE, TRUE WHERE NOT EXISTS (SELECT * FROM usuario);

CREATE TABLE IF NOT EXISTS nota (
	titulo VARCHAR(100) NOT NULL,
	usuario VARCHAR(50) NOT NULL,
	texto VARCHAR NOT NULL,
	fondo INT NOT NULL,
	color INT NOT NULL,
	valor1 VARCHAR,
	valor2 INT,
	valor3 VARCHAR,
	valor4 VARCHAR,
	PRIMARY KEY (titulo, usuario)
);
